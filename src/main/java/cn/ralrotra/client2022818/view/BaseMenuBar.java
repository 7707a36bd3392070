/*
 * Bottom bar that starts gone and slides up or down over 300 ms. show and hide return at once
 * while an animation runs or when the bar is already in the requested state. showing and animating
 * change only through the static setters, so until they are called, further show and hide calls
 * see the old state. A tap on the bar itself hides it.
 */
package cn.ralrotra.client2022818.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarHideClickListener;
import unnamed.MenuBarShowAnimationListener;

/**
 * The menu bar at the bottom of every page: slides up on show() and down on hide(); a tap on the bar beside its
 * cells hides it.
 */
public class BaseMenuBar extends LinearLayout
{
	private boolean showing;
	private boolean animating;

	public BaseMenuBar(Context context)
	{
		super(context);
		init();
	}

	public BaseMenuBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setVisibility(View.GONE);
		setOnClickListener(new MenuBarHideClickListener(this));
	}

	public void show()
	{
		if (showing || animating)
		{
			return;
		}
		setVisibility(View.VISIBLE);
		// Made visible first so the slide can be seen; it moves from one full bar height below its
		// place up into position.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(300);
		animation.setAnimationListener(new MenuBarShowAnimationListener(this));
		startAnimation(animation);
	}

	public void hide()
	{
		if (!showing || animating)
		{
			return;
		}
		// Slides from its place down by one full height. The bar becomes GONE only when
		// setShowing(false) is called.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		animation.setDuration(300);
		animation.setAnimationListener(new MenuBarHideAnimationListener(this));
		startAnimation(animation);
	}

	public void toggle()
	{
		if (showing)
		{
			hide();
		} else
		{
			show();
		}
	}

	public boolean isShowing()
	{
		return showing;
	}

	public static void setAnimating(BaseMenuBar b, boolean animating)
	{
		b.animating = animating;
	}

	/** The end of a slide: a bar slid away is gone. */
	public static void setShowing(BaseMenuBar b, boolean showing)
	{
		b.showing = showing;
		// Becoming shown leaves the visibility alone, because show already made the bar visible.
		if (!showing)
		{
			b.setVisibility(View.GONE);
		}
	}
}
