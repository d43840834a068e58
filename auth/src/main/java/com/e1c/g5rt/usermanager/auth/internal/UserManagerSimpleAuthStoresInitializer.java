/*
 * At activation in the "InfrastructureComponents-Init" lifecycle group, registers the configured
 * user manager login in the in-memory user store named SIMPLE_USER_STORE. Login/password mode
 * stores the plain password, while SHA-256 mode stores the configured SHA-256 password value. In
 * user-defined domain mode it only logs the domain name. It relies on the store manager already
 * holding the store that the config transformer declared under that name.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import com.e1c.chassis.app.lifecycle.api.Activate;
import com.e1c.chassis.app.lifecycle.api.LifecycleGroup;
import com.e1c.chassis.app.security.auth.api.store.IInMemoryStoreManager;
import com.e1c.chassis.app.security.auth.api.store.IInMemoryUserStore;
import com.e1c.chassis.config.IConfiguratorFactory;
import com.e1c.g5rt.usermanager.config.UserManagerConfig;
import com.e1c.g5rt.usermanager.config.UserManagerSecurityConfig;
import com.e1c.g5rt.usermanager.instance.lifecycle.ServerLifecycle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(value = "UserManager.UserManagerSimpleAuthStoresInitializer")
class UserManagerSimpleAuthStoresInitializer {

    /**
     * Used only for the warning about open passwords; lifecycle details go to
     * ServerLifecycle.LC_LOG.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(UserManagerSimpleAuthStoresInitializer.class);

    private final IConfiguratorFactory configuratorFactory;
    private final IInMemoryStoreManager inMemoryStoreManager;
    private final UserManagerAuthDomainConfigTransformer transformer;


    @Autowired
    UserManagerSimpleAuthStoresInitializer(IConfiguratorFactory configuratorFactory,
                                           IInMemoryStoreManager inMemoryStoreManager,
                                           UserManagerAuthDomainConfigTransformer transformer) {
        this.configuratorFactory = configuratorFactory;
        this.inMemoryStoreManager = inMemoryStoreManager;
        this.transformer = transformer;
    }

    @Activate
    @LifecycleGroup("InfrastructureComponents-Init")
    void activate() {
        if (transformer.isUserDefinedAuthenticationDomainMode()) {
            ServerLifecycle.LC_LOG.debug("User manager will be accessed via {} domain.", transformer.getAuthDomainName().orElseThrow());
            return;
        }
        // The security section is read only after the user-defined mode is ruled out, because only
        // the built-in modes need the login and password.
        final UserManagerSecurityConfig securityConfig =
                configuratorFactory.getConfigurator("user-manager", UserManagerConfig.class)
                                   .getConfig().getSecurity();
        if (transformer.isLoginPasswordMode()) {
            IInMemoryUserStore store = inMemoryStoreManager.getUserStore(UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_USER_STORE);
            // The plain password matches the OpenPasswordConfig credential that the transformer
            // gives this store.
            store.add(securityConfig.getLogin(), securityConfig.getPassword());
            ServerLifecycle.LC_LOG.debug("User manager will be accessed via {} domain. Login {} added into {}",
                    transformer.getAuthDomainName().orElseThrow(), securityConfig.getLogin(), store);
            // The warning is logged on each activation in open-password mode.
            LOGGER.warn(IMessageList.Messages.openLoginPassword());
        } else if (transformer.isLoginPasswordSha256Mode()) {
            IInMemoryUserStore store = inMemoryStoreManager.getUserStore(UserManagerSimpleAuthStoresConfigTransformer.SIMPLE_USER_STORE);
            // The SHA-256 password value pairs with the SHA-256 DigestPasswordConfig declared for
            // this store.
            store.add(securityConfig.getLogin(), securityConfig.getPasswordSha256());
            ServerLifecycle.LC_LOG.debug("User manager will be accessed via {} domain. Login {} added into {}",
                    transformer.getAuthDomainName().orElseThrow(), securityConfig.getLogin(), store);
        }
    }
}
