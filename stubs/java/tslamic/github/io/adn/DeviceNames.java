// Stand-in for AndroidDeviceNames (tslamic.github.io.adn), which no registry serves: the market
// name of the device, from getCurrentDeviceName(String fallback).
// The name is made from Build: maker and model, or the fallback when Build has no model.
package tslamic.github.io.adn;

import android.os.Build;

import java.util.Locale;

public class DeviceNames {

    public static String getCurrentDeviceName(String fallback) {
        String maker = Build.MANUFACTURER, model = Build.MODEL;
        if (model == null || model.trim().isEmpty()) return fallback;
        if (maker == null || maker.trim().isEmpty()
                || model.toLowerCase(Locale.ROOT).startsWith(maker.toLowerCase(Locale.ROOT))) {
            return capitalize(model.trim());
        }
        return capitalize(maker.trim()) + " " + model.trim();
    }

    private static String capitalize(String s) {
        return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }
}
