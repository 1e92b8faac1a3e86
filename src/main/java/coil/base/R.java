package coil.base;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}
  }

  public static final class color {
    private color() {}
  }

  public static final class dimen {
    private dimen() {}
  }

  public static final class drawable {
    private drawable() {}
  }

  public static final class id {
    public static final int a = 2131296410;

    private id() {}
  }

  public static final class integer {
    private integer() {}
  }

  public static final class layout {
    private layout() {}
  }

  public static final class string {
    private string() {}
  }

  public static final class style {
    private style() {}
  }

  public static final class styleable {
    public static final int[] a = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] b = new int[] { 16842960, 16843161 };

    public static final int[] c = new int[] { 16843161, 16843849, 16843850, 16843851 };

    public static final int[] d = new int[] { 2130969403, 2130969446 };

    public static final int[] e = new int[] { 16843173, 16843551, 2130968627 };

    public static final int[] f = new int[] { 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032 };

    public static final int[] g = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969024, 2130969033, 2130969034, 2130969035, 2130969654 };

    public static final int[] h = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] i = new int[] { 16843173, 16844052 };

    public static final int[] j = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] k = new int[] { 16843161 };

    private styleable() {}
  }
}
