// Stands in for Google Sign-In's GoogleSignInAccount. The sign-in stand-in never signs anybody
// in, so no account is made at run time.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String serverAuthCode;

    private GoogleSignInAccount(String email, String displayName, Uri photoUrl, String serverAuthCode) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
