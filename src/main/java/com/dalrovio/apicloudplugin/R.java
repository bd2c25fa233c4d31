package com.dalrovio.apicloudplugin;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 0x7f0b003d;
        public static final int app_key_not_found = 0x7f0b003c;
        public static final int app_key_manifest_not_found = 0x7f0b003b;

        private string() {

        }
    }
}
