/*
 * Mod entry point; it only supplies the mod id used by the event subscribers and the payload type.
 */
package com.alsalix.createaddonrealtraincontroller;

import net.neoforged.fml.common.Mod;

@Mod(CreateLetsBecomeARealTrainController.MOD_ID)
public class CreateLetsBecomeARealTrainController {
    public static final String MOD_ID = "createaddonrealtraincontroller";

}
