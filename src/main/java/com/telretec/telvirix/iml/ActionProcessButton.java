package com.telretec.telvirix.iml;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The button of JK_MaterialProcessButton: the served com.dd.processbutton button, whose progress
 * picks the state (0 normal, 1-99 loading, 100 complete, below 0 error) and draws the endless or
 * line progress, plus the colour and corner setters and the click guard the wrapper uses.
 */
public class ActionProcessButton extends com.dd.processbutton.iml.ActionProcessButton {
	/** True from a click until its handler has let the button leave the loading state. */
	public boolean progressRunning;
	private GradientDrawable normal;
	private StateListDrawable normalStates;

	public ActionProcessButton(Context context) {
		super(context);
		normal = new GradientDrawable();
		normal.setColor(getResources().getColor(com.dd.processbutton.R.color.blue_normal));
		normal.setCornerRadius(getCornerRadius());
		normalStates = new StateListDrawable();
		normalStates.addState(new int[0], normal);
		setBackgroundCompat(normalStates);
	}

	@Override
	public StateListDrawable getNormalDrawable() {
		// null while the served constructor runs
		return normalStates == null ? super.getNormalDrawable() : normalStates;
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
		progressRunning = isLoading();
	}

	boolean isLoading() {
		return getProgress() > getMinProgress() && getProgress() < getMaxProgress();
	}

	public void setNormalColor(int color) {
		normal.setColor(color);
	}

	public void setProgressColor(int color) {
		getProgressDrawable().setColor(color);
	}

	public void setCompleteColor(int color) {
		getCompleteDrawable().setColor(color);
	}

	public void setErrorColor(int color) {
		getErrorDrawable().setColor(color);
	}

	public void setCornerRadius(float radius) {
		normal.setCornerRadius(radius);
		getProgressDrawable().setCornerRadius(radius);
		getCompleteDrawable().setCornerRadius(radius);
		getErrorDrawable().setCornerRadius(radius);
	}

	/**
	 * Starts a run on a click, before the click's handler: clicks are ignored until the main
	 * thread has finished with the handler, and after that only while the handler keeps the button
	 * loading, so a click the handler rejects leaves the button ready for the next one.
	 */
	public static class ProgressBar implements Runnable {
		private final ActionProcessButton button;

		public ProgressBar(ActionProcessButton button) {
			this.button = button;
		}

		public void start() {
			button.progressRunning = true;
			button.post(this);
		}

		@Override
		public void run() {
			button.progressRunning = button.isLoading();
		}
	}
}
