package com.melnoza.core_network;

public final class R {
    private R() {
    }
}
