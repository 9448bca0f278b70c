// Stand-in for the authlib game profile of a Minecraft 1.13 server (stubs/): only what GadgetsUI calls.
package com.mojang.authlib.properties;

public class Property {

    private final String name, value, signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getSignature() {
        return signature;
    }
}
