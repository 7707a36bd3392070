/*
 * Animates a move of args[0] units in steps of args[1], where the step's sign gives the direction.
 * doInBackground works out how many steps are needed and publishes one update per step. Each
 * update calls moveBy on the UI thread, and pre- and post-execute set and clear the activity's
 * animating flag.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2022818.BaseActivity;

public final class ProgressiveCountTask extends AsyncTask {
	private BaseActivity activity;

	public ProgressiveCountTask(BaseActivity activity) {
		this.activity = activity;
	}

	// splits the total (args[0]) into steps of args[1]; a partial last step counts as one more
	protected final Object doInBackground(Object[] args) {
		Integer[] arrayInteger = (Integer[]) args;

		// A step of 0 makes Math.abs return 0 and throws ArithmeticException here.
		int j = arrayInteger[0].intValue()
				/ Math.abs(arrayInteger[1].intValue());

		if (arrayInteger[0].intValue()
				% Math.abs(arrayInteger[1].intValue()) != 0) {
			j++;
		}
		
		for (int i = 0; i < j; i++) {
			publishProgress(new Integer[] { arrayInteger[0], arrayInteger[1],
					Integer.valueOf(i + 1) });
		}
		return null;
	}

	protected final void onPostExecute(Object result) {
		BaseActivity.setAnimating(this.activity, false);

		super.onPostExecute(result);
	}

	 protected final void onProgressUpdate(Object[] args) {
		Integer[] arrayInteger = (Integer[]) args;
		// For a total of 250 and a step of -100: step 1 gives remainder 150, so -100 is applied;
		// step 2 gives 50, so -100 again; step 3 gives -50, so -(100 - 50) = -50. The steps add up
		// to -250.
		int i = Math.abs(arrayInteger[1].intValue())
				* arrayInteger[2].intValue();
		int j = arrayInteger[0].intValue() - i;

		int value = 0;
		if (arrayInteger[1].intValue() < 0) {
			if (j > 0) {
				value = arrayInteger[1].intValue();
			} else {
				value = -(Math.abs(arrayInteger[1].intValue()) - Math.abs(j));
			}
		} else {
			if (j > 0) {
				value = arrayInteger[1].intValue();
			} else {
				value = Math.abs(arrayInteger[1].intValue()) - Math.abs(j);
			}
		}

		// Updates reach the UI thread in order and ahead of onPostExecute, so animating is cleared
		// only after the last step.
		BaseActivity.moveBy(this.activity, value);
	}

	protected final void onPreExecute() {
		BaseActivity.setAnimating(this.activity, true);
		// onPreExecute runs on the UI thread, so this call raises that thread's priority.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
