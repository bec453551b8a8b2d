package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Fabric loader's side annotation; it only marks code. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
