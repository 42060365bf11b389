// Stand-in of the KS ad SDK class of this name (see README: stubs/): the stand-in ads have no
// video, so the config is taken and not kept.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
