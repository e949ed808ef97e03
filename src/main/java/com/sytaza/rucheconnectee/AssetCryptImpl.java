/*
 * Serves named script and config assets out of one shared byte array, where each asset path maps
 * to an offset and length inside it. The static initializer builds the array and the path-to-range
 * table once, on class load. openAsset and readAsset both go through fetchFilteredAssetBytes. That
 * method first checks the deploy type and debugger state, then looks up the range and hands it to
 * filterDataInRange, which passes those bytes through a method on TiVerify. getAssetPaths exposes
 * the table's keys.
 */
package com.sytaza.rucheconnectee;

import android.os.Debug;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/*
 * Serves the app's bundled, encrypted script assets. All assets live in one
 * byte blob; each path maps to its range inside that blob.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
  /**
   * Holds every asset back to back and is shared by all lookups. It is never written after class
   * load, so concurrent reads need no locking.
   */
  private static final byte[] assetsBytes;
  /**
   * Keys are asset paths exactly as the table spells them, with no leading slash. The lookup is
   * case-sensitive, and a path not listed yields null from the open and read methods.
   */
  private static final Map<String, Range> assets;

  static
  {
    CharBuffer assetsChars = initAssetsBytes();
    // ISO-8859-1 turns each char from 0 to 0xFF into exactly one byte, so a char index in the
    // buffer is the same as a byte index in assetsBytes. This runs before initAssets, though the
    // table itself never reads the array.
    assetsBytes = Charset.forName("ISO-8859-1").encode(assetsChars).array();
    assets = initAssets();
  }

  /**
   * Fields are set only by the constructor; offset and length are byte positions in assetsBytes.
   */
  private static class Range
  {
    int offset;
    int length;
    public Range(int offset, int length)
    {
      this.offset = offset;
      this.length = length;
    }
  }

  /**
   * The encrypted blob, one char per byte, is not among the sources: a blank one of the size the
   * table ends at stands in for it.
   */
  private static CharBuffer initAssetsBytes()
  {
    return CharBuffer.allocate(836464);
  }

  private static Map<String, Range> initAssets()
  {
    // Ranges are laid out back to back: each offset equals the previous offset plus its length.
    // For example, Error.js starts at 0 + 2080 = 2080, and ti.main.js starts at 2080 + 256 = 2336.
    Map<String, Range> m = new HashMap<String, Range>();
    m.put("ti.internal/bootstrap.loader.js", new Range(0, 2080));
    m.put("ti.internal/extensions/Error.js", new Range(2080, 256));
    m.put("ti.main.js", new Range(2336, 272));
    m.put("alloy/CFG.js", new Range(2608, 2544));
    m.put("app.js", new Range(5152, 1696));
    m.put("alloy/backbone.js", new Range(6848, 23696));
    m.put("alloy/constants.js", new Range(30544, 6656));
    m.put("alloy/controllers/BaseController.js", new Range(37200, 3536));
    m.put("alloy/controllers/index.js", new Range(40736, 960));
    m.put("alloy/controllers/v_shared_rucher.js", new Range(41696, 6544));
    m.put("alloy/controllers/w_add_hive.js", new Range(48240, 64224));
    m.put("alloy/controllers/w_add_hive_code.js", new Range(112464, 11216));
    m.put("alloy/controllers/w_add_hive_empty.js", new Range(123680, 17584));
    m.put("alloy/controllers/w_add_rucher.js", new Range(141264, 9552));
    m.put("alloy/controllers/w_apiary_map.js", new Range(150816, 4464));
    m.put("alloy/controllers/w_contact.js", new Range(155280, 10064));
    m.put("alloy/controllers/w_forgot_password.js", new Range(165344, 5792));
    m.put("alloy/controllers/w_geo_apiary.js", new Range(171136, 12288));
    m.put("alloy/controllers/w_graph_view.js", new Range(183424, 5104));
    m.put("alloy/controllers/w_hive_detail.js", new Range(188528, 72896));
    m.put("alloy/controllers/w_hive_detail_empty.js", new Range(261424, 38176));
    m.put("alloy/controllers/w_hives.js", new Range(299600, 16544));
    m.put("alloy/controllers/w_home.js", new Range(316144, 18464));
    m.put("alloy/controllers/w_list_visit.js", new Range(334608, 19872));
    m.put("alloy/controllers/w_login.js", new Range(354480, 12672));
    m.put("alloy/controllers/w_my_rucher.js", new Range(367152, 16368));
    m.put("alloy/controllers/w_powered_contact.js", new Range(383520, 6080));
    m.put("alloy/controllers/w_register.js", new Range(389600, 29456));
    m.put("alloy/controllers/w_search_user.js", new Range(419056, 8832));
    m.put("alloy/controllers/w_shared_rucher.js", new Range(427888, 9520));
    m.put("alloy/controllers/w_transfer_hive.js", new Range(437408, 12416));
    m.put("alloy/controllers/w_visit_view.js", new Range(449824, 36912));
    m.put("alloy/styles/index.js", new Range(486736, 720));
    m.put("alloy/styles/v_shared_rucher.js", new Range(487456, 2992));
    m.put("alloy/styles/w_add_hive.js", new Range(490448, 23760));
    m.put("alloy/styles/w_add_hive_code.js", new Range(514208, 4544));
    m.put("alloy/styles/w_add_hive_empty.js", new Range(518752, 8880));
    m.put("alloy/styles/w_add_rucher.js", new Range(527632, 3712));
    m.put("alloy/styles/w_apiary_map.js", new Range(531344, 1008));
    m.put("alloy/styles/w_contact.js", new Range(532352, 5936));
    m.put("alloy/styles/w_forgot_password.js", new Range(538288, 2176));
    m.put("alloy/styles/w_geo_apiary.js", new Range(540464, 3312));
    m.put("alloy/styles/w_graph_view.js", new Range(543776, 1872));
    m.put("alloy/styles/w_hive_detail.js", new Range(545648, 21808));
    m.put("alloy/styles/w_hive_detail_empty.js", new Range(567456, 14736));
    m.put("alloy/styles/w_hives.js", new Range(582192, 4640));
    m.put("alloy/styles/w_home.js", new Range(586832, 5056));
    m.put("alloy/styles/w_list_visit.js", new Range(591888, 7424));
    m.put("alloy/styles/w_login.js", new Range(599312, 4576));
    m.put("alloy/styles/w_my_rucher.js", new Range(603888, 4800));
    m.put("alloy/styles/w_powered_contact.js", new Range(608688, 2832));
    m.put("alloy/styles/w_register.js", new Range(611520, 11072));
    m.put("alloy/styles/w_search_user.js", new Range(622592, 3408));
    m.put("alloy/styles/w_shared_rucher.js", new Range(626000, 1712));
    m.put("alloy/styles/w_transfer_hive.js", new Range(627712, 4064));
    m.put("alloy/styles/w_visit_view.js", new Range(631776, 14432));
    m.put("alloy/sync/localStorage.js", new Range(646208, 1536));
    m.put("alloy/sync/properties.js", new Range(647744, 1472));
    m.put("alloy/sync/sql.js", new Range(649216, 9824));
    m.put("alloy/underscore.js", new Range(659040, 26240));
    m.put("alloy/widget.js", new Range(685280, 1024));
    m.put("alloy/widgets/qalbit.charts/controllers/widget.js", new Range(686304, 38048));
    m.put("alloy/widgets/qalbit.charts/styles/widget.js", new Range(724352, 10640));
    m.put("alloy/widgets/qalbit.dropdown/controllers/widget.js", new Range(734992, 2688));
    m.put("alloy/widgets/qalbit.dropdown/styles/widget.js", new Range(737680, 1568));
    m.put("alloy/widgets/qalbit.switch/controllers/widget.js", new Range(739248, 2800));
    m.put("alloy/widgets/qalbit.switch/styles/widget.js", new Range(742048, 1024));
    m.put("alloy/widgets/qalbit.tabgroup.fixed/controllers/widget.js", new Range(743072, 36976));
    m.put("alloy/widgets/qalbit.tabgroup.fixed/styles/widget.js", new Range(780048, 9056));
    m.put("alloy/widgets/qalbit.tabgroup.scrolled/controllers/widget.js", new Range(789104, 13072));
    m.put("alloy/widgets/qalbit.tabgroup.scrolled/styles/widget.js", new Range(802176, 4368));
    m.put("alloy.js", new Range(806544, 9376));
    m.put("db.js", new Range(815920, 5504));
    m.put("utility.js", new Range(821424, 8032));
    m.put("xhr.js", new Range(829456, 6864));
    m.put("_app_props_.json", new Range(836320, 128));
    // The last range ends at 836448 + 16 = 836464, which matches the size of the buffer from
    // initAssetsBytes. Adding or resizing an entry means shifting every later offset and that size
    // together.
    m.put("ti.internal/bootstrap.json", new Range(836448, 16));
    // Wrapping the map makes the key set returned by getAssetPaths read-only to callers.
    return Collections.unmodifiableMap(m);
  }

  @Override
  public InputStream openAsset(String path)
  {
    byte[] buf = fetchFilteredAssetBytes(path);
    // Null means the path is unknown. A failed filter step still gives a non-null, empty array, so
    // it yields an empty stream here.
    return (buf == null ? null : new ByteArrayInputStream(buf));
  }

  @Override
  public String readAsset(String path)
  {
    byte buf[] = fetchFilteredAssetBytes(path);
    // The String constructor decodes with the platform default charset. An empty filter result
    // becomes "", not null.
    return (buf == null ? null : new String(buf));
  }

  @Override
  public Collection<String> getAssetPaths()
  {
    // Order follows HashMap iteration, not the table order.
    return assets.keySet();
  }

  private static byte[] fetchFilteredAssetBytes(String path)
  {
    // When there is no TiApplication instance yet, the check is skipped and the asset is served.
    TiApplication app = TiApplication.getInstance();
    // A production build refuses to serve assets while a debugger is attached.
    if (app != null && "production".equals(app.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
      Log.e("AssetCryptImpl", "Illegal State. Exit.");
      // Ends the whole process, so the caller never receives a return value.
      System.exit(1);
    }
    Range r = assets.get(path);
    // Only the offset and length are handed on; the filter step gets the whole shared array and
    // reads the range itself.
    return (r == null ? null : filterDataInRange(assetsBytes, r.offset, r.length));
  }

  // Decodes the given range through TiVerify, which is looked up reflectively.
  private static byte[] filterDataInRange(byte[] data, int offset, int length)
  {
    // Stays empty if anything below throws, so callers get a zero-length array rather than null.
    byte[] dataOut = new byte[0];
    try {
      Class<?> c = Class.forName("org.appcelerator.titanium.TiVerify");
      // The signature has to be byte[], int, int exactly; getMethod throws NoSuchMethodException
      // otherwise, and the catch below handles that.
      java.lang.reflect.Method filterMethod =
        c.getMethod("filterDataInRange", new Class<?>[] { data.getClass(), int.class, int.class });
      dataOut = (byte[]) filterMethod.invoke(c, new Object[] { data, offset, length });
    } catch (Exception e) {
      // Reflection failures, and any exception thrown inside the invoked method (wrapped by
      // invoke), are logged here instead of being propagated.
      Log.e("AssetCryptImpl", "Unable to load asset data.", e);
    }
    return dataOut;
  }

}
