package com.ixnolix.tinygame3;

/**
 * Plays the games whose type is not "y"; the manifest keeps this one in portrait.
 */
public class Play2Acti extends PlayActi {
}
