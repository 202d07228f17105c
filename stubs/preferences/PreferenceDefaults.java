// Stand-in for preferencesDataStore's default produceMigrations lambda ({ listOf() }).
package preferences;

import java.util.Collections;

import functions.LambdaFunction;

public final class PreferenceDefaults {
    public static final LambdaFunction DEFAULT = context -> Collections.emptyList();

    private PreferenceDefaults() {
    }
}
