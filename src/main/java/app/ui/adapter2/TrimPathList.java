/*
 * Applies a list of trim paths to a Path, walking the list from last to first and skipping null or
 * hidden entries.
 */
package app.ui.adapter2;

import android.graphics.Path;

import content.TrimPath;

import java.util.ArrayList;

import app.lottie.util.PathUtils;

public final class TrimPathList {

  public final ArrayList trimPaths;

  /**
   * Both branches build an empty list, so kind has no effect.
   */
  public TrimPathList(int kind) {
    switch (kind) {
      case 1:
        trimPaths = new ArrayList();
        return;
      default:
        trimPaths = new ArrayList();
        return;
    }
  }

  public void applyTrimPaths(Path path) {
    ArrayList trimPaths = this.trimPaths;
    int size = trimPaths.size();

    while (true) {
      --size;
      if (size < 0) {
        return;
      }

      TrimPath trimPath = (TrimPath) trimPaths.get(size);
      if (trimPath != null && !trimPath.hidden) {
        // start and end are divided by 100 and offset by 360, so a start of 25 and an offset of 90
        // both become 0.25.
        PathUtils.applyTrimPathIfNeeded(
            path,
            trimPath.start.floatValue() / 100.0F,
            trimPath.end.floatValue() / 100.0F,
            trimPath.offset.floatValue() / 360.0F);
      }
    }
  }
}
