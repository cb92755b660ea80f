package sdm.apps.webvery;

/**
 * Clears what the Webpack creation screens keep between them once the user leaves that flow.
 */
public class NavigationHelper {

    public static void onLeave() {
        SelectWebpackIcon.selectedIcon = 0;
    }
}
