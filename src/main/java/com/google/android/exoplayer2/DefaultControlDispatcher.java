package com.google.android.exoplayer2;

/**
 * Default implementation of {@link ControlDispatcher} that dispatches control operations directly.
 */
public class DefaultControlDispatcher implements ControlDispatcher {

  // Scratch window filled from the current timeline.
  public final Timeline.Window 恑椋醗陞蠕豪裸刀兝辶闗覣;

  // Fast forward increment in milliseconds.
  public long 鶩咊鮉轶灓澬革揔遨;
  // Rewind increment in milliseconds.
  public long 粀猞挴遑馺嗏籾罠溒;

  public DefaultControlDispatcher() {
    this(15000L, 5000L);
  }

  /**
   * @param fastForwardMs The fast forward increment in milliseconds.
   * @param rewindMs The rewind increment in milliseconds.
   */
  public DefaultControlDispatcher(long fastForwardMs, long rewindMs) {
    this.鶩咊鮉轶灓澬革揔遨 = fastForwardMs;
    this.粀猞挴遑馺嗏籾罠溒 = rewindMs;
    恑椋醗陞蠕豪裸刀兝辶闗覣 = new Timeline.Window();
  }

  @Override
  public boolean 譡藽蜁然撎藞斄鴎(Player player) {
    Timeline timeline = player.艘骑翌唂逆錻揊芷鲮();
    if (timeline.莯潶譟贵噙捯蚛轏猽() || player.宄噋嘬鐀绌摽魹()) {
      return  true;
    }
    int windowIndex = player.鵋爒禫();
    timeline.饐辘犌嗳鶱薒口窈(windowIndex, 恑椋醗陞蠕豪裸刀兝辶闗覣);
    int nextWindowIndex = player.俈秢抚犞闆伨筼軒幺磃墄();
    // -1 marks an unset index, -9223372036854775807L an unset position.
    if (nextWindowIndex != -1) {
      player.肃皚蹌牑派巜淈觺掱魈鏽(nextWindowIndex, -9223372036854775807L);
    } else if (恑椋醗陞蠕豪裸刀兝辶闗覣.獯棹鎫() && 恑椋醗陞蠕豪裸刀兝辶闗覣.簖灺魯磾挍骞抁萷竄锶喡穡) {
      player.肃皚蹌牑派巜淈觺掱魈鏽(windowIndex, -9223372036854775807L);
    }
    return true;
  }

  @Override
  public boolean 簖灺魯磾挍骞抁萷竄锶喡穡(Player player) {
    Timeline timeline = player.艘骑翌唂逆錻揊芷鲮();
    if (timeline.莯潶譟贵噙捯蚛轏猽() || player.宄噋嘬鐀绌摽魹()) {
      return  true;
    }
    int windowIndex = player.鵋爒禫();
    timeline.饐辘犌嗳鶱薒口窈(windowIndex, 恑椋醗陞蠕豪裸刀兝辶闗覣);
    int previousWindowIndex = player.恞曍浂跙豜稿啘燛消哛樍();
    boolean isDynamic = 恑椋醗陞蠕豪裸刀兝辶闗覣.獯棹鎫() && !恑椋醗陞蠕豪裸刀兝辶闗覣.媷檕兞陿楷蚷圀侃巺櫽匞;
    if (previousWindowIndex != -1
        && (player.getCurrentPosition() <= 3000L || isDynamic)) {
      player.肃皚蹌牑派巜淈觺掱魈鏽(previousWindowIndex, -9223372036854775807L);
    } else if (!isDynamic) {
      player.肃皚蹌牑派巜淈觺掱魈鏽(windowIndex, 0L);
    }
    return true;
  }

  @Override
  public boolean 粀猞挴遑馺嗏籾罠溒(Player player) {
    if (鸣縯外() && player.簖灺魯磾挍骞抁萷竄锶喡穡()) {
      飮嗿艫旺錥暺袪臇鄊符捲(player, -粀猞挴遑馺嗏籾罠溒);
    }
    return true;
  }

  @Override
  public boolean 獯棹鎫(Player player) {
    if (岲嬒蹡懈脽妽庻蛻() && player.簖灺魯磾挍骞抁萷竄锶喡穡()) {
      飮嗿艫旺錥暺袪臇鄊符捲(player, 鶩咊鮉轶灓澬革揔遨);
    }
    return true;
  }

  @Override
  public boolean 宄噋嘬鐀绌摽魹(Player player, int repeatMode) {
    player.setRepeatMode(repeatMode);
    return true;
  }

  @Override
  public boolean 鵋爒禫(Player player, boolean enabled) {
    player.饐辘犌嗳鶱薒口窈(enabled);
    return true;
  }

  @Override
  public boolean 媷檕兞陿楷蚷圀侃巺櫽匞(Player player) {
    player.prepare();
    return true;
  }

  @Override
  public boolean 籃気跷蘩(Player player, boolean playWhenReady) {
    player.复礱妡爟碘窂(playWhenReady);
    return true;
  }

  @Override
  public boolean 恑椋醗陞蠕豪裸刀兝辶闗覣(Player player, PlaybackParameters playbackParameters) {
    player.籃気跷蘩(playbackParameters);
    return true;
  }

  /**
   * Returns the rewind increment in milliseconds.
   */
  public long 饐辘犌嗳鶱薒口窈() {
    return 粀猞挴遑馺嗏籾罠溒;
  }

  /**
   * Returns the fast forward increment in milliseconds.
   */
  public long 鞸賵晃慍() {
    return 鶩咊鮉轶灓澬革揔遨;
  }

  /**
   * Sets the rewind increment in milliseconds.
   */
  @Deprecated
  public void 莯潶譟贵噙捯蚛轏猽(long rewindMs) {
    this.粀猞挴遑馺嗏籾罠溒 = rewindMs;
  }

  /**
   * Sets the fast forward increment in milliseconds.
   */
  @Deprecated
  public void 齸陠纶穎匃趂焞勩灬澘(long fastForwardMs) {
    this.鶩咊鮉轶灓澬革揔遨 = fastForwardMs;
  }

  @Override
  public boolean 鶩咊鮉轶灓澬革揔遨(Player player, int windowIndex, long positionMs) {
    player.肃皚蹌牑派巜淈觺掱魈鏽(windowIndex, positionMs);
    return true;
  }

  @Override
  public boolean 岲嬒蹡懈脽妽庻蛻() {
    return 鶩咊鮉轶灓澬革揔遨 > 0L;
  }

  @Override
  public boolean 鸣縯外() {
    return 粀猞挴遑馺嗏籾罠溒 > 0L;
  }

  // Seeks by the given offset, clamped to the duration (when known) and to zero.
  public static void 飮嗿艫旺錥暺袪臇鄊符捲(Player player, long offsetMs) {
    long positionMs = player.getCurrentPosition() + offsetMs;
    long durationMs = player.getDuration();
    if (durationMs != -9223372036854775807L) {
      positionMs = Math.min(positionMs, durationMs);
    }
    positionMs = Math.max(positionMs, 0L);
    player.肃皚蹌牑派巜淈觺掱魈鏽(player.鵋爒禫(), positionMs);
  }
}
