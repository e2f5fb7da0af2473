package de.torviro;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Wraps a MaterialDialog.Builder: a list dialog with one choice, or a dialog around a custom view.
 * The choice confirmed with the positive button is raised as
 * {@code <EventName>_onsinglechoiceselect(index, text)}.
 */
@BA.ShortName("MaterialDialogBuilder")
@BA.ActivityObject
public class MaterialDialogBuilder extends AbsObjectWrapper<MaterialDialog.Builder> {
	/** Handed to the dialog as its tag. */
	public Object tag;
	private BA ba;
	private String eventName;
	private MaterialDialog dialog;

	public void Initialize(final BA ba, String EventName) {
		this.ba = ba;
		this.eventName = EventName.toLowerCase(BA.cul);
		setObject(new MaterialDialog.Builder(ba.context));
	}

	public MaterialDialogBuilder title(CharSequence title) {
		getObject().title(title);
		return this;
	}

	public MaterialDialogBuilder items(String[] items) {
		getObject().items(items);
		return this;
	}

	public MaterialDialogBuilder positiveText(CharSequence text) {
		getObject().positiveText(text);
		return this;
	}

	public MaterialDialogBuilder negativeText(CharSequence text) {
		getObject().negativeText(text);
		return this;
	}

	/** Fonts of the title and buttons (medium) and of the content and items (regular). */
	public MaterialDialogBuilder typeface(Typeface medium, Typeface regular) {
		getObject().typeface(medium, regular);
		return this;
	}

	/** A Gravity value: LEFT, CENTER_HORIZONTAL or RIGHT. */
	public MaterialDialogBuilder itemsGravity(int gravity) {
		getObject().itemsGravity(gravityEnum(gravity));
		return this;
	}

	public MaterialDialogBuilder buttonsGravity(int gravity) {
		getObject().buttonsGravity(gravityEnum(gravity));
		return this;
	}

	private static GravityEnum gravityEnum(int gravity) {
		int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		return horizontal == Gravity.RIGHT ? GravityEnum.END
				: horizontal == Gravity.CENTER_HORIZONTAL ? GravityEnum.CENTER : GravityEnum.START;
	}

	/** Makes the items a single-choice list with selectedIndex chosen (-1 for none). */
	public MaterialDialogBuilder itemsCallbackSingleChoice(int selectedIndex) {
		getObject().itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
			@Override
			public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				ba.raiseEvent(MaterialDialogBuilder.this, eventName + "_onsinglechoiceselect", which, String.valueOf(text));
				return true;
			}
		});
		return this;
	}

	public MaterialDialogBuilder backgroundColor(int color) {
		getObject().backgroundColor(color);
		return this;
	}

	public MaterialDialogBuilder titleColor(int color) {
		getObject().titleColor(color);
		return this;
	}

	public MaterialDialogBuilder contentColor(int color) {
		getObject().contentColor(color);
		return this;
	}

	public MaterialDialogBuilder itemColor(int color) {
		getObject().itemsColor(color);
		return this;
	}

	public MaterialDialogBuilder customView(View view, boolean wrapInScrollView) {
		getObject().customView(view, wrapInScrollView);
		return this;
	}

	/** Builds the dialog; show it with show() here or on the result. */
	public MaterialDialog build() {
		dialog = getObject().tag(tag).build();
		return dialog;
	}

	public void show() {
		dialog.show();
	}

	public void hide() {
		dialog.hide();
	}

	/** False until a dialog is built. */
	public boolean getisShowing() {
		return dialog != null && dialog.isShowing();
	}
}
