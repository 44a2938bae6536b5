// Stands in for Google Sign-In's GoogleSignInOptions. The sign-in stand-in never signs in, so
// the options asked for are not kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public Builder requestIdToken(String clientId) {
            return this;
        }

        public Builder requestServerAuthCode(String clientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
