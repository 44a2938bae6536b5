// Stand-in for Fotoapparat's UpdateConfiguration (settings changed on a running camera; the camera
// stand-in has none to change).
package io.fotoapparat.configuration;

public class UpdateConfiguration {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder flash(String flash) {
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration();
        }
    }
}
