/*
 * Places a marker for each result that has coordinates and manages a title popup for those
 * markers. The constructor parses each result's latitude and longitude strings into microdegree
 * GeoPoints and adds an OverlayItem to the view's overlay item list. It also records in results[]
 * which result each marker came from. A tap on an unselected marker moves the popup there and
 * selects it, and a tap on the selected marker runs its default action. Any map tap hides the
 * popup first.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2022818.MapCardActivity;
import cn.ralrotra.client2022818.R;
import cn.ralrotra.client2022818.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class CListMapOverlay extends ItemizedOverlay {
	private CListMapView view;
	private ArrayList items;
	private TextView popupTitle;
	private GeoPoint points[];
	/**
	 * Maps a marker index to a result index; entries past the marker count stay 0.
	 */
	private int results[];

	public CListMapOverlay(CListMapView clistmapview, Drawable drawable, ArrayList arraylist, MapView mapview) {
		super(drawable, mapview);
		view = clistmapview;
		items = arraylist;
		// One slot per result. Results with an empty latitude or longitude leave a null slot and
		// add no marker, so results[] keeps the result index of each marker index.
		points = new GeoPoint[arraylist.size()];
		results = new int[arraylist.size()];
		for (int i = 0; i < points.length; i++) {
			if (!((ResultItem) arraylist.get(i)).content.mapInfo.latitude.equals("") && !((ResultItem) arraylist.get(i)).content.mapInfo.longitude.equals("")) {
				// A non-empty coordinate that is not a number makes Double.parseDouble throw out
				// of the constructor.
				points[i] = new GeoPoint((int) (1000000D * Double.parseDouble(((ResultItem) arraylist.get(i)).content.mapInfo.latitude)),
						(int) (1000000D * Double.parseDouble(((ResultItem) arraylist.get(i)).content.mapInfo.longitude)));
				// The list size before the add is the new marker's index. If the list starts empty
				// and results 0 and 2 have coordinates but 1 does not, this gives results[0] = 0
				// and results[1] = 2.
				results[CListMapView.getOverlayItems(clistmapview).size()] = i;
				CListMapView.getOverlayItems(clistmapview).add(new OverlayItem(points[i], "", ""));
			}
		}
	}

	@Override
	protected final boolean onTap(int i) {
		// A tap on the already selected marker opens its action, otherwise the popup is moved to the marker
		if (CListMapView.getSelectedIndex(view) == i) {
			ResultItem resultItem = (ResultItem) items.get(results[CListMapView.getSelectedIndex(view)]);
			if (resultItem.actions != null && resultItem.actions.size() > 0) {
				// The first action is used unless one is marked default.
				ActionItem actionItem = (ActionItem) resultItem.actions.get(0);
				for (int j = 0; j < resultItem.actions.size(); j++) {
					if (((ActionItem) resultItem.actions.get(j)).isDefault) {
						actionItem = (ActionItem) resultItem.actions.get(j);
						break;
					}
				}

				if (actionItem != null) {
					// Clearing the selection means the next tap on this marker shows the popup
					// again instead of rerunning the action.
					CListMapView.setSelectedIndex(view, -1);
					// Type 16 bypasses ActionLauncher and opens MapCardActivity, with the result's
					// map info stored under "mapitem".
					if (actionItem.actionType == 16) {
						Intent intent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle = new Bundle();
						bundle.putSerializable("mapitem", resultItem.content.mapInfo);
						intent.putExtras(bundle);
						CListMapView.getActivity(view).startActivity(intent);
						return true;
					}

					ActionLauncher.openAction(CListMapView.getActivity(view), actionItem, null);
				}
				return true;
			}
		} else {
			GeoPoint geopoint = ((OverlayItem) CListMapView.getOverlayItems(view).get(i)).getPoint();
			CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, geopoint, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			popupTitle = (TextView) CListMapView.getPopupView().findViewById(R.id.item_title);
			popupTitle.setText(((ResultItem) items.get(results[i])).content.mapInfo.title);
			CListMapView.setSelectedIndex(view, i);
		}
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint geopoint, MapView mapview) {
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(geopoint, mapview);
	}
}
