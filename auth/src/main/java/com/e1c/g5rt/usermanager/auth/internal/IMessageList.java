/*
 * Declares the localizable texts of user-manager access and store configuration errors, one method
 * per message, each with its Russian text given by @RuString. Callers read them through the shared
 * Messages instance; the transformer in this package, for one, passes Messages.badConfiguration()
 * to BadConfigurationException when the security settings match no known mode.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
	/**
	 * Interface fields are implicitly public static final, so this single instance is built once,
	 * when the interface is initialised, and shared by all callers.
	 */
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	/**
	 * Text for security settings that match none of the four accepted modes: authentication
	 * domain, login with open password, login with SHA-256 password, or nothing set.
	 */
	@RuString("Некорректная настройка доступа к менеджеру пользователей. Должен использоватья один из следующих способов: "
			+ " через домен аутентификации, "
			+ "через прямое указание пары логин/пароль, "
			+ "через указание логина и SHA-256 пароля или ничего из перечисленного не должно быть указано.")
	String badConfiguration();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-user-store\", но тип хранимого пароля не \"open-password\".")
	String wrongUserStorePwdTypeNotOpen();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-user-store\", но его тип не \"in-memory-user-store\".")
	String wrongUserStoreType();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-user-store\", тип хранимого пароля не \"digest-password\".")
	String wrongUserStorePwdTypeNotDigest();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-user-store\", тип хранимого пароля не \"digest-password\" с алгоритмом \"SHA-256\".")
	String wrongUserStorePwdTypeNotDigestSha256();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-group-store\", но его тип не \"in-memory-group-store\".")
	String wrongGroupStoreType();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но его тип не \"default-name-password\".")
	String wrongAuthenticatorType();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но тип проверяемого пароля не \"open-password\".")
	String wrongAuthenticatorPwdTypeNotOpen();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но тип проверяемого пароля не \"digest-password\".")
	String wrongAuthenticatorPwdTypeNotDigest();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но тип проверяемого пароля не \"digest-password\" с алгоритмом \"SHA-256\".")
	String wrongAuthenticatorPwdTypeNotDigestSha256();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но тип хранилища пользователей не \"user-manager-simple-user-store\".")
	String wrongAuthenticatorUserStore();

	@RuString("Конфигурационный файл user-manager.yml содержит конфигурацию хранилища \"user-manager-simple-authenticator\", но тип хранилища групп не \"user-manager-simple-group-store\".")
	String wrongAuthenticatorGroupStore();

	/**
	 * Warning that the login and password are given in the open, recommending a SHA-256 of the
	 * password instead.
	 */
	@RuString("Логин и пароль для доступа к менеджеру приложений заданы в открытом виде. Рекомендуется использовать SHA256 от пароля.")
	String openLoginPassword();
}
