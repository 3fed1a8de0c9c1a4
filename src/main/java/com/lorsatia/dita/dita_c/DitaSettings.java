package com.lorsatia.dita.dita_c;

/** The settings that map expansion hands on to the node copier. */
public final class DitaSettings {
}
