/*
 * Permission callback tied to the share code fragment given at construction.
 */
package app.ui.fragment;

import app.util.PermissionHelper.PermissionCallback;

public class ShareCodeHolder implements PermissionCallback {

	public final ShareCodeFragment fragment;

	public ShareCodeHolder(ShareCodeFragment fragment) {
		this.fragment = fragment;
	}
}
