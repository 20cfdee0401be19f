package app.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import util.LogConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import com.facebook.common.file.FileTree;
import com.facebook.common.file.FileTreeVisitor;
import com.google.android.material.color.MaterialColors;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import app.support2.Weigher;

import puzzle.PuzzleLayout;

import puzzle.straight.SelectDataListener;
import puzzle.straight.CompanyListCallback;
import puzzle.straight.ChooseClickListenerSecond;
import puzzle.straight.CheckActionListener;
import puzzle.straight.SdkConfig;
import puzzle.straight.LinkClickListener;
import puzzle.straight.StraightLayoutType3;
import puzzle.straight.StraightLayoutType5;
import puzzle.straight.StraightLayoutType8;

import puzzle.slant.FourAreaSlantLayout;
import puzzle.slant.SixAreaSlantLayout;
import puzzle.slant.TwoAreaSlantLayout;

/**
 * Static helpers, plus the Weigher and Gson ObjectConstructor implementations that callers use
 * through an instance.
 */
public class CommonUtils implements Weigher, ObjectConstructor {
   /**
    * Nothing is added when both arguments are the same object, because a throwable cannot suppress
    * itself.
    */
   public static final void addSuppressedException(Throwable throwable, Throwable exception) {
    LogConstants.checkParameter(throwable, "<this>");
    LogConstants.checkParameter(exception, "exception");
    if (throwable != exception) {
      throwable.addSuppressed(exception);
    }
  }

  /**
   * Sets are returned as they are. A Collection receiver is returned as is when source has fewer
   * than 2 elements. Otherwise an ArrayList of more than 2 elements becomes a hash set, but only
   * when the system property kotlin.collections.convert_arg_to_set_in_removeAll is true. A
   * receiver that is not a Collection is always copied.
   */
  public static final Collection asCollection(Iterable receiver, Iterable source) {
    if (receiver instanceof Set) {
      return (Collection)receiver;
    }
    Collection result = null;
    if (receiver instanceof Collection) {
      // source is only sized when it is a Collection; any other Iterable takes the else branch.
      if (source instanceof Collection && ((Collection)source).size()  < 2) {
        result = (Collection)receiver;
      } else {
        Collection collection = null;
        boolean convert = false;
        collection=(Collection)receiver;
        convert = preferHashSet() && collection.size() > 2 && collection instanceof ArrayList;
        result=convert
                ? new HashSet(collection)
                : collection;
      }
    } else {
      result = preferHashSet() ? new HashSet() : new ArrayList();
      for (Object element : receiver) {
        result.add(element);
      }
    }
    return result;
  }

  public static boolean preferHashSet() {
    return Boolean.getBoolean("kotlin.collections.convert_arg_to_set_in_removeAll");
  }

  /**
   * Children are deleted first because a directory must be empty before it can be deleted.
   * Failures on children are ignored. The result only reports whether the given file itself was
   * removed.
   */
  public static boolean deleteRecursively(File file) {
    File[] children;
    // listFiles returns null on an I/O error, and then no children are visited.
    if (file.isDirectory() && (children = file.listFiles()) != null) {
      for (File child : children) {
        CommonUtils.deleteRecursively(child);
      }
    }
    return file.delete();
  }

  /**
   * Returns the raw TypedValue.data when the attribute resolves, and fallbackValue when it does
   * not.
   */
  public static int resolveThemeInt(Context context, int attrResId, int fallbackValue) {
    return MaterialColors.getColor(context, attrResId, fallbackValue);
  }

  public static int getViewThemeColor(View view, int i) {
    return MaterialColors.getColor(view, i);
  }

  /**
   * With mode 0, position 2 gives two areas, 3 gives six, and any other value (1 included) gives
   * four. With other modes, positions 1..9 pick a straight layout, and anything else falls back to
   * the position-1 type.
   */
  public static PuzzleLayout createIndicator(int mode, int position, int layoutMode) {
    if (mode == 0) {
      if (position != 1) {
        if (position != 2) {
          if (position != 3) {
            return new FourAreaSlantLayout(layoutMode);
          }
          return new SixAreaSlantLayout(layoutMode);
        }
        return new TwoAreaSlantLayout(layoutMode);
      }
      return new FourAreaSlantLayout(layoutMode);
    }
    switch (position) {
      case 1:
        return new SelectDataListener(layoutMode);
      case 2:
        return new CompanyListCallback(layoutMode);
      case 3:
        return new StraightLayoutType3(layoutMode);
      case 4:
        return new SdkConfig(layoutMode);
      case 5:
        return new StraightLayoutType5(layoutMode);
      case 6:
        return new ChooseClickListenerSecond(layoutMode);
      case 7:
        return new CheckActionListener(layoutMode);
      case 8:
        return new StraightLayoutType8(layoutMode);
      case 9:
        return new LinkClickListener(layoutMode);
    }
    return new SelectDataListener(layoutMode);
  }

  /**
   * Scales the color's own alpha by f and composites the result over background. For example,
   * alpha 200 with f 0.5 becomes 100.
   */
  public static int applyAlpha(int background, int color, float f) {
    return MaterialColors.layer(background, color, f);
  }

  /**
   * The returned set is immutable.
   */
  public static final Set singletonSet(Object t) {
    Set singleton = Collections.singleton(t);
    LogConstants.checkValue(singleton, "singleton(element)");
    return singleton;
  }

  /**
   * 0 elements give the shared empty set and 1 gives a singleton. More give a presized
   * LinkedHashSet that keeps first-occurrence order and drops duplicates, e.g. ("a", "b", "a")
   * becomes [a, b].
   */
  public static final Set setOf(Object... elements) {
    int length = elements.length;
    if (length <= 0) {
      return Collections.emptySet();
    }
    if (length == 0) {
      return Collections.emptySet();
    }
    if (length != 1) {
      LinkedHashSet result = new LinkedHashSet(elements.length < 3 ? elements.length + 1 : (int) (elements.length / 0.75F + 1.0F));
      for (int i = 0; i < elements.length; i++) {
        result.add(elements[i]);
      }
      return result;
    }
    return singletonSet(elements[0]);
  }

  /**
   * Calls preVisitDirectory before any child and postVisitDirectory after all of them, even when
   * listFiles returns null. The order of children follows listFiles, which is unspecified.
   */
  public static void walkFileTree(File file, FileTreeVisitor fileVisitor) {
    FileTree.walkFileTree(file, fileVisitor);
  }

  /**
   * obj must be a Collection, or a ClassCastException is thrown.
   */
  @Override // app.support2.Weigher
  public int weigh(Object obj) {
    return ((Collection) obj).size();
  }

  /**
   * A new map sorted by natural key order that allows null values.
   */
  @Override // com.google.gson.internal.ObjectConstructor
  public Object construct() {
    return new LinkedTreeMap<>();
  }

  /**
   * An odd length throws IllegalArgumentException, and a non-hex character throws
   * NumberFormatException. Each pair of characters gives one byte, so "0aff" becomes {10, -1}: 255
   * wraps to -1 as a signed byte.
   */
  public static byte[] hexStringToBytes(String hex) {
    if (hex.length() % 2 != 0) {
      throw new IllegalArgumentException();
    }
    char[] chars = hex.toCharArray();
    byte[] bytes = new byte[(hex.length() / 2)];
    int length = hex.length();
    int pos = 0;
    int index = 0;
    while (pos < length) {
      int next = pos + 1;
      bytes[index] = Integer.valueOf(Integer.parseInt("" + chars[pos] + chars[next], 16) & 255).byteValue();
      pos = next + 1;
      index++;
    }
    return bytes;
  }
}
