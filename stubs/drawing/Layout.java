// Stand-in for com.google.android.material.shape.ShapePath: the path a corner treatment draws into.
package drawing;

import com.google.android.material.shape.ShapePath;

public class Layout extends ShapePath {
}
