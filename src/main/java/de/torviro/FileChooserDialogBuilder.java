package de.torviro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

/**
 * Wraps a FileChooserDialog.Builder. Initialize must run first, because every other method works
 * on the builder it stores.
 */
@BA.ShortName("FileChooserDialogBuilder")
public class FileChooserDialogBuilder extends
		AbsObjectWrapper<FileChooserDialog.Builder> {
	private String eventName;
	private BA ba;

	public void Initialize(final BA ba, String EventName) {
		// The event name is stored in lower case.
		this.eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
		setObject(new FileChooserDialog.Builder(null));
	}

	/**
	 *
	 * @param strCancelId
	 *            Name of the string resource used for the cancel button.
	 * @return returns itself to allow chaining calls
	 */
	public @NonNull FileChooserDialogBuilder cancelButton(
			String strCancelId) {
		// The resource is looked up by name in the app package. getIdentifier returns 0 when no
		// string resource has that name.
		int id = BA.applicationContext.getResources().getIdentifier(
				strCancelId, "string", BA.packageName);
		getObject().cancelButton(id);
		return this;
	}

	/**
	 *
	 * @param path
	 *            The initial path to display.
	 * @return returns itself to allow chaining calls
	 */
	public @NonNull FileChooserDialogBuilder initialPath(
			@Nullable String path) {
		getObject().initialPath(path);
		return this;
	}

	/**
	 *
	 * @param strTag
	 *            A String tag to apply to the dialog when shown.
	 * @return returns itself to allow chaining calls
	 */
	public @NonNull FileChooserDialogBuilder tag(@Nullable String strTag) {
		getObject().tag(strTag);
		return this;
	}

	/**
	 *
	 * @return returns itself to allow chaining calls
	 */
	public @NonNull FileChooserDialogBuilder mimeType(
			@Nullable String mimeType) {
		getObject().mimeType(mimeType);
		return this;
	}

	/**
	 * Builds the {@link FileChooserDialog}.
	 */
	public @NonNull FileChooserDialog build() {
		// Builds the dialog without showing it. Use show to display it.
		return getObject().build();
	}

	/**
	 * Shows the {@link FileChooserDialog}. The chosen file is raised as
	 * {@code <EventName>_onfileselection(path)}.
	 *
	 * @return Never returns null.
	 */
	public @NonNull FileChooserDialog show() {
		// The dialog calls back the fragment it is shown from, so a host fragment takes the result.
		Host host = new Host();
		host.ba = ba;
		host.eventName = eventName;
		((FragmentActivity) ba.activity).getSupportFragmentManager().beginTransaction().add(host, null).commitNow();
		return getObject().show(host.getChildFragmentManager());
	}

	/** Receives the chooser's result and raises it as a B4A event. */
	public static class Host extends Fragment implements FileChooserDialog.FileCallback {
		BA ba;
		String eventName;

		@Override
		public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
			ba.raiseEvent(dialog, eventName + "_onfileselection", file.getAbsolutePath());
		}

		@Override
		public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {
			requireFragmentManager().beginTransaction().remove(this).commit();
		}
	}

}
