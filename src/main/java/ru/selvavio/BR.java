package ru.selvavio;

/**
 * Binding variable ids for this module; the values must match the ru.brisarex table one for one and
 * run densely from 0 to match the name lookup.
 */
public class BR {
  /**
   * Id 0 is the wildcard for every property, so no named variable may use it.
   */
  public static final int _all = 0;

  public static final int basketCost = 1;

  public static final int basketCostWithoutCount = 2;

  public static final int checked = 3;

  public static final int clickHandler = 4;

  public static final int count = 5;

  public static final int favorite = 6;

  public static final int icon = 7;

  public static final int isBasket = 8;

  public static final int item = 9;

  public static final int modSection = 10;

  public static final int model = 11;

  public static final int modelItem = 12;

  public static final int modsBasketCost = 13;

  public static final int modsClickHandler = 14;

  public static final int ordersCount = 15;

  public static final int ordersValueWithRub = 16;

  public static final int phone = 17;

  public static final int pickup = 18;

  public static final int registered = 19;

  public static final int state = 20;

  public static final int text = 21;

  public static final int user = 22;
}
