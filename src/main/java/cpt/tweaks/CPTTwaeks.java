package cpt.tweaks;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CPTTwaeks implements ModInitializer {
	/**
	 * The client also uses it as its key-category namespace.
	 */
	public static final String MOD_ID = "cpt-twaeks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
