package net.minecraft;

import java.util.ArrayList;

/** Stand-in for the game's fixed list type; a plain list here. */
public class class_2371<E> extends ArrayList<E> {
}
