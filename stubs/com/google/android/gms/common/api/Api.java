// Stand-in for the Play services API descriptor (not served by any registry): only a name.
package com.google.android.gms.common.api;

public final class Api {

    final String name;

    public Api(String name) {
        this.name = name;
    }
}
