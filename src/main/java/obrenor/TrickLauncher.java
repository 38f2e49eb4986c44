/*
 * Declares one method that opens a trick page, given a context, ids, timestamp, title, flags and
 * AdItem2 list.
 */
package obrenor;

import android.content.Context;

import java.util.ArrayList;

public interface TrickLauncher {
  void openTrickPage(
          Context context,
          int id,
          int source,
          int catId,
          long lastTimeStamp,
          String title,
          boolean sleepTimeLimitEnable,
          ArrayList<AdItem2> tricks,
          boolean detialsPageAdShow
  );
}
