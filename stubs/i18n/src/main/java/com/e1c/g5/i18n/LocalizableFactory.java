/*
 * Stand-in for the chassis: builds message lists whose methods answer their @RuString texts.
 */
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;

public final class LocalizableFactory
{
	private LocalizableFactory()
	{
	}

	/**
	 * Creates a proxy of a message list interface; each method answers the text of its {@link RuString}.
	 *
	 * @param type
	 *            Message list interface
	 * @return Message list
	 */
	public static <T> T create(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getAnnotation(RuString.class).value()));
	}
}
