/* Stand-in for EasyPermissions: what to ask for, from which fragment, with which rationale. */
package pub.devrel.easypermissions;

import android.support.v4.app.Fragment;

public final class PermissionRequest {
    final Fragment fragment;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;

    private PermissionRequest(Builder b) {
        fragment = b.fragment;
        requestCode = b.requestCode;
        perms = b.perms;
        rationale = b.rationale;
        positiveButtonText = b.positiveButtonText;
        negativeButtonText = b.negativeButtonText;
    }

    public static final class Builder {
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(int resId) {
            rationale = fragment.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            positiveButtonText = fragment.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            negativeButtonText = fragment.getString(resId);
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
