// Stands in for Firebase Authentication's AuthResult: the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
