package fr.tf1.wat;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
