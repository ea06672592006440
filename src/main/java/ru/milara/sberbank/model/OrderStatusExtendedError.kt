/*
 * Pairs each status-call error code with a Russian description. The codes are sparse (0, 1, 4, 6,
 * 7), so number is not the ordinal.
 */
package ru.milara.sberbank.model

enum class OrderStatusExtendedError(val number: Int, val text: String) {
    Success(0, "Обработка запроса прошла без системных ошибок"),
    OrderNum(1, "Ожидается [orderId] или [orderNumber]"),
    AccessDenied(4, "Доступ запрещён"),
    NotFound(6, "Заказ не найден"),
    SystemError(7, "Системная ошибка")
}
