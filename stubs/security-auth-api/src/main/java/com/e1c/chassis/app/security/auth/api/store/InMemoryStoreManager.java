/*
 * Stand-in for the chassis: the in-memory user stores declared in the current "authentication" config, one per name.
 */
package com.e1c.chassis.app.security.auth.api.store;

import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.app.security.auth.config.InMemoryUserStoreConfig;
import com.e1c.chassis.config.IConfiguratorFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InMemoryStoreManager implements IInMemoryStoreManager
{
	private final IConfiguratorFactory configuratorFactory;

	private final Map<String, UserStore> userStores = new HashMap<>();

	public InMemoryStoreManager(IConfiguratorFactory configuratorFactory)
	{
		this.configuratorFactory = configuratorFactory;
	}

	@Override
	public UserStore getUserStore(String name)
	{
		final AuthConfig authConfig = configuratorFactory.getConfigurator("authentication", AuthConfig.class)
				.getConfig();
		if (!(authConfig.getStoreConfig(name) instanceof InMemoryUserStoreConfig))
		{
			throw new IllegalArgumentException("\"authentication\" declares no in-memory user store \"" + name + "\"");
		}
		return userStores.computeIfAbsent(name, UserStore::new);
	}

	/**
	 * Users of one store, by login.
	 */
	public static final class UserStore implements IInMemoryUserStore
	{
		private final String name;

		private final Map<String, String> passwords = new LinkedHashMap<>();

		private UserStore(String name)
		{
			this.name = name;
		}

		@Override
		public void add(String login, String password)
		{
			passwords.put(login, password);
		}

		/**
		 * @return The password added with the login, or null
		 */
		public String getPassword(String login)
		{
			return passwords.get(login);
		}

		@Override
		public String toString()
		{
			return "in-memory user store \"" + name + "\" with logins " + passwords.keySet();
		}
	}
}
