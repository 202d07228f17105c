/*
 * Shared singleton state; the adapter shows a category in this state as calculating, with an
 * unchecked checkbox.
 */
package app.category;

import app.util.AppHelpers;

/**
 * 状态：正在计算
 */
public final class CalculatingState extends StateMarker {
    public static final CalculatingState INSTANCE = new CalculatingState();
}
