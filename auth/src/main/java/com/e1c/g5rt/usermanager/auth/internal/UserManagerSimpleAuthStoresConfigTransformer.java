/*
 * Ensures the authentication configuration holds an in-memory user store, an in-memory group store
 * and a name/password authenticator bound to both, and that the authenticator is listed in the
 * user manager's authentication domain, whenever a built-in login/password mode is active.
 * transform loads the AuthConfig and picks the open-password or SHA-256 digest path; the two paths
 * mirror each other. Each path probes every piece with a has* check that returns false when the
 * piece is absent and throws when it is present but has the wrong type, password kind, algorithm
 * or store binding. Only the missing pieces are then added to a copy, and the copy is written
 * back. The named domain must already exist, and the user store declared here is the one the
 * initializer later fills.
 */
package com.e1c.g5rt.usermanager.auth.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.chassis.app.config.app.api.IConfigurationTransformer;
import com.e1c.chassis.app.security.auth.config.AuthConfig;
import com.e1c.chassis.app.security.auth.config.AuthDomainConfig;
import com.e1c.chassis.app.security.auth.config.AuthenticatorConfig;
import com.e1c.chassis.app.security.auth.config.DefaultNamePasswordAuthenticatorConfig;
import com.e1c.chassis.app.security.auth.config.DigestPasswordConfig;
import com.e1c.chassis.app.security.auth.config.InMemoryGroupStoreConfig;
import com.e1c.chassis.app.security.auth.config.InMemoryUserStoreConfig;
import com.e1c.chassis.app.security.auth.config.OpenPasswordConfig;
import com.e1c.chassis.app.security.auth.config.StoreConfig;
import com.e1c.chassis.config.IConfigurator;
import com.e1c.chassis.config.IConfiguratorFactory;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * The domain checks below throw unless the authentication domain is already in the config when
 * transform runs, so this transformer's position among ordered transformers matters.
 */
@Component(value = "UserManager.UserManagerSimpleAuthStoresConfigTransformer")
@Order(1)
class UserManagerSimpleAuthStoresConfigTransformer implements IConfigurationTransformer {

    /**
     * Name under which the configurator factory returns the AuthConfig being edited.
     */
    final static String AUTH_CONFIG_NAME = "authentication";
    /**
     * Matched case-insensitively when existing configs are checked, so "sha-256" passes; it is
     * also written into every digest config built here.
     */
    final static String DIGEST_ALGORITHM = "SHA-256";
    /**
     * These three names serve both for lookup and for creating entries; the initializer fetches
     * the user store by SIMPLE_USER_STORE, so renaming one changes both sides.
     */
    final static String SIMPLE_GROUP_STORE = "user-manager-simple-group-store";
    final static String SIMPLE_USER_STORE = "user-manager-simple-user-store";
    final static String SIMPLE_AUTHENTICATOR = "user-manager-simple-authenticator";

    private final IConfiguratorFactory configuratorFactory;
    /**
     * Supplies the mode flags and the authentication domain name that every decision in this class
     * depends on.
     */
    private final UserManagerAuthDomainConfigTransformer transformer;

    @Autowired
    UserManagerSimpleAuthStoresConfigTransformer(IConfiguratorFactory configuratorFactory,
                                                 UserManagerAuthDomainConfigTransformer transformer) {
        this.configuratorFactory = configuratorFactory;
        this.transformer = transformer;
    }

    @Override
    public void transform() {
        // In user-defined domain mode the configuration is left untouched.
        if (transformer.isUserDefinedAuthenticationDomainMode()) {
            return;
        }
        IConfigurator<AuthConfig> configurator = configuratorFactory.getConfigurator(AUTH_CONFIG_NAME, AuthConfig.class);
        AuthConfig originalAuthConfig = configurator.getConfig();
        // Login/password mode is tested first; if neither built-in mode flag is set, nothing is
        // changed.
        if (transformer.isLoginPasswordMode()) {
            createConfigsForOpenPassword(configurator, originalAuthConfig);
        } else if (transformer.isLoginPasswordSha256Mode()) {
            createConfigsForDigestPassword(configurator, originalAuthConfig);
        }
    }


    private void createConfigsForOpenPassword(IConfigurator<AuthConfig> configurator,
                                              AuthConfig original) {
        // hasDomain already calls orElseThrow on the domain name, so an empty name fails with
        // NoSuchElementException before this check is reached.
        if (!hasDomain(original)) {
            throw new IllegalStateException(transformer.getAuthDomainName() + " must have been created.");
        }

        // Any of these checks may throw for an existing but mismatched entry, so a conflicting
        // configuration aborts startup instead of being overwritten.
        boolean hasUserStore = hasOpenUserStore(original);
        boolean hasGroupStore = hasGroupStore(original);
        boolean hasAuthenticator = hasOpenAuthenticator(original);
        boolean hasAuthenticatorInDomain = hasAuthenticatorInDomain(original);
        // When all four pieces already exist, no copy is made and setConfig is not called, so
        // repeated runs leave a complete config as it is.
        if (!hasGroupStore || !hasUserStore || !hasAuthenticator || !hasAuthenticatorInDomain) {
            // All additions go into this copy, and the copy is published in a single setConfig at
            // the end.
            AuthConfig modified = configurator.copyConfig(original);
            if (!hasUserStore) {
                modified.getStoreConfigs().add(createOpenPasswordUserStoreConfig(configurator));
            }
            if (!hasGroupStore) {
                modified.getStoreConfigs().add(createGroupStoreConfig(configurator));
            }
            if (!hasAuthenticator) {
                // The top-level list and the domain each receive a separately built authenticator
                // bean with the same name. Example: a config holding only the domain gains the
                // user store, the group store, one top-level authenticator and one domain
                // authenticator, followed by one setConfig.
                modified.getAuthenticatorConfigs().add(createOpenPasswordAuthenticator(configurator));
            }
            if (!hasAuthenticatorInDomain) {
                // The domain name was already resolved successfully by hasDomain, and the domain
                // exists in the copy because it exists in the original.
                modified.getAuthenticationDomainConfig(transformer.getAuthDomainName().orElseThrow())
                        .getAuthenticatorConfigs()
                        .add(createOpenPasswordAuthenticator(configurator));
            }
            configurator.setConfig(modified);
        }
    }


    private void createConfigsForDigestPassword(IConfigurator<AuthConfig> configurator,
                                                AuthConfig original) {
        if (!hasDomain(original)) {
            throw new IllegalStateException(transformer.getAuthDomainName() + " must have been created.");
        }

        // Same flow as the open-password path, except the user store and the authenticator must
        // use a SHA-256 digest credential.
        boolean hasUserStore = hasDigestUserStore(original);
        boolean hasGroupStore = hasGroupStore(original);
        boolean hasAuthenticator = hasDigestAuthenticator(original);
        boolean hasAuthenticatorInDomain = hasAuthenticatorInDomain(original);
        if (!hasGroupStore || !hasUserStore || !hasAuthenticator || !hasAuthenticatorInDomain) {
            AuthConfig modified = configurator.copyConfig(original);
            if (!hasUserStore) {
                modified.getStoreConfigs().add(createDigestPasswordUserStoreConfig(configurator));
            }
            if (!hasGroupStore) {
                modified.getStoreConfigs().add(createGroupStoreConfig(configurator));
            }
            if (!hasAuthenticator) {
                modified.getAuthenticatorConfigs().add(createDigestPasswordAuthenticator(configurator));
            }
            if (!hasAuthenticatorInDomain) {
                modified.getAuthenticationDomainConfig(transformer.getAuthDomainName().orElseThrow())
                        .getAuthenticatorConfigs()
                        .add(createDigestPasswordAuthenticator(configurator));
            }
            configurator.setConfig(modified);
        }
    }


    /**
     * Returns true only for an InMemoryUserStoreConfig whose credential is an OpenPasswordConfig.
     * The exception message tells apart a wrong store type from a wrong credential kind.
     */
    private boolean hasOpenUserStore(AuthConfig config) {
        StoreConfig configNode = config.getStoreConfig(SIMPLE_USER_STORE);
        if (configNode == null) {
            return false;
        }
        if (configNode instanceof InMemoryUserStoreConfig) {
            InMemoryUserStoreConfig inMemoryUserStoreConfig = (InMemoryUserStoreConfig) configNode;
            if (!(inMemoryUserStoreConfig.getCredentialConfig() instanceof OpenPasswordConfig)) {
                throw new IllegalStateException(IMessageList.Messages.wrongUserStorePwdTypeNotOpen());
            }
        } else {
            throw new IllegalStateException(IMessageList.Messages.wrongUserStoreType());
        }
        return true;
    }

    /**
     * Requires an InMemoryUserStoreConfig with a DigestPasswordConfig whose algorithm equals
     * SHA-256, ignoring case. Example: "sha-256" returns true, "SHA-512" throws, and a null
     * algorithm also throws because equalsIgnoreCase(null) is false.
     */
    private boolean hasDigestUserStore(AuthConfig config) {
        StoreConfig configNode = config.getStoreConfig(SIMPLE_USER_STORE);
        if (configNode == null) {
            return false;
        }
        if (configNode instanceof InMemoryUserStoreConfig) {
            InMemoryUserStoreConfig inMemoryUserStoreConfig = (InMemoryUserStoreConfig) configNode;
            if (inMemoryUserStoreConfig.getCredentialConfig() instanceof DigestPasswordConfig) {
                DigestPasswordConfig digestPasswordConfig =
                        (DigestPasswordConfig) inMemoryUserStoreConfig.getCredentialConfig();
                if (!DIGEST_ALGORITHM.equalsIgnoreCase(digestPasswordConfig.getAlgorithm())) {
                    throw new IllegalStateException(IMessageList.Messages.wrongUserStorePwdTypeNotDigestSha256());
                }
            } else {
                throw new IllegalStateException(IMessageList.Messages.wrongUserStorePwdTypeNotDigest());
            }
        } else {
            throw new IllegalStateException(IMessageList.Messages.wrongUserStoreType());
        }
        return true;
    }

    /**
     * Only the type is checked; a group store has no credential settings to verify.
     */
    private boolean hasGroupStore(AuthConfig config) {
        StoreConfig configNode = config.getStoreConfig(SIMPLE_GROUP_STORE);
        if (configNode == null) {
            return false;
        }
        if (!(configNode instanceof InMemoryGroupStoreConfig)) {
            throw new IllegalStateException(IMessageList.Messages.wrongGroupStoreType());
        }
        return true;
    }

    /**
     * Besides type and password kind, the authenticator must reference stores named
     * SIMPLE_USER_STORE and SIMPLE_GROUP_STORE. Because the link is by name, an authenticator
     * pointing at some other store is rejected rather than repaired.
     */
    private boolean hasOpenAuthenticator(AuthConfig config) {
        AuthenticatorConfig configNode = config.getAuthenticatorConfig(SIMPLE_AUTHENTICATOR);
        if (configNode == null) {
            return false;
        }
        if (!(configNode instanceof DefaultNamePasswordAuthenticatorConfig)) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorType());
        }
        DefaultNamePasswordAuthenticatorConfig authenticatorConfig =
                (DefaultNamePasswordAuthenticatorConfig) configNode;
        if (!(authenticatorConfig.getPasswordConfig() instanceof OpenPasswordConfig)) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorPwdTypeNotOpen());
        }
        if (!SIMPLE_USER_STORE.equals(authenticatorConfig.getUserStoreConfig().getName())) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorUserStore());
        }
        if (!SIMPLE_GROUP_STORE.equals(authenticatorConfig.getGroupStoreConfig().getName())) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorGroupStore());
        }
        return true;
    }

    /**
     * Same checks as hasOpenAuthenticator, plus the SHA-256 algorithm check on the authenticator's
     * own password config.
     */
    private boolean hasDigestAuthenticator(AuthConfig config) {
        AuthenticatorConfig configNode = config.getAuthenticatorConfig(SIMPLE_AUTHENTICATOR);
        if (configNode == null) {
            return false;
        }
        if (!(configNode instanceof DefaultNamePasswordAuthenticatorConfig)) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorType());
        }
        DefaultNamePasswordAuthenticatorConfig authenticatorConfig =
                (DefaultNamePasswordAuthenticatorConfig) configNode;
        if (!(authenticatorConfig.getPasswordConfig() instanceof DigestPasswordConfig)) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorPwdTypeNotDigest());
        }
        DigestPasswordConfig digestPasswordConfig =
                (DigestPasswordConfig) authenticatorConfig.getPasswordConfig();
        if (!DIGEST_ALGORITHM.equalsIgnoreCase(digestPasswordConfig.getAlgorithm())) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorPwdTypeNotDigestSha256());
        }
        if (!SIMPLE_USER_STORE.equals(authenticatorConfig.getUserStoreConfig().getName())) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorUserStore());
        }
        if (!SIMPLE_GROUP_STORE.equals(authenticatorConfig.getGroupStoreConfig().getName())) {
            throw new IllegalStateException(IMessageList.Messages.wrongAuthenticatorGroupStore());
        }
        return true;
    }


    private boolean hasDomain(AuthConfig config) {
        return config.getAuthenticationDomainConfig(transformer.getAuthDomainName().orElseThrow()) != null;
    }

    /**
     * Matches by name only, without checking type, and returns on the first match. It is called
     * after hasDomain on the same config, so the null branch covers a domain that vanished between
     * the two lookups.
     */
    private boolean hasAuthenticatorInDomain(AuthConfig config) {
        AuthDomainConfig configNode = config.getAuthenticationDomainConfig(transformer.getAuthDomainName().orElseThrow());
        if (configNode == null) {
            throw new IllegalStateException(transformer.getAuthDomainName() + " was just found and disappeared");
        }
        List<AuthenticatorConfig> configs = configNode.getAuthenticatorConfigs();
        for (AuthenticatorConfig c : configs) {
            if (SIMPLE_AUTHENTICATOR.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Each call builds fresh user and group store beans, so the stores attached to the
     * authenticator are separate objects from those added to the store list. They match only by
     * name, which is exactly what hasOpenAuthenticator compares.
     */
    @Nonnull
    private DefaultNamePasswordAuthenticatorConfig createOpenPasswordAuthenticator(IConfigurator<AuthConfig> configurator) {
        DefaultNamePasswordAuthenticatorConfig authenticatorConfig =
                configurator.createJavaBean(DefaultNamePasswordAuthenticatorConfig.class);
        authenticatorConfig.setName(SIMPLE_AUTHENTICATOR);
        authenticatorConfig.setUserStoreConfig(createOpenPasswordUserStoreConfig(configurator));
        authenticatorConfig.setGroupStoreConfig(createGroupStoreConfig(configurator));
        authenticatorConfig.setPasswordConfig(configurator.createJavaBean(OpenPasswordConfig.class));
        return authenticatorConfig;
    }

    @Nonnull
    private DefaultNamePasswordAuthenticatorConfig createDigestPasswordAuthenticator(IConfigurator<AuthConfig> configurator) {
        DefaultNamePasswordAuthenticatorConfig authenticatorConfig =
                configurator.createJavaBean(DefaultNamePasswordAuthenticatorConfig.class);
        authenticatorConfig.setName(SIMPLE_AUTHENTICATOR);
        authenticatorConfig.setUserStoreConfig(createDigestPasswordUserStoreConfig(configurator));
        authenticatorConfig.setGroupStoreConfig(createGroupStoreConfig(configurator));
        // Setting SHA-256 here is what lets hasDigestAuthenticator accept this bean when the
        // config is checked on a later run.
        DigestPasswordConfig credentials = configurator.createJavaBean(DigestPasswordConfig.class);
        credentials.setAlgorithm(DIGEST_ALGORITHM);
        authenticatorConfig.setPasswordConfig(credentials);
        return authenticatorConfig;
    }

    /**
     * Shared by both paths, because the group store has no password settings.
     */
    @Nonnull
    private InMemoryGroupStoreConfig createGroupStoreConfig(IConfigurator<AuthConfig> configurator) {
        final InMemoryGroupStoreConfig groupStoreConfig = configurator.createJavaBean(InMemoryGroupStoreConfig.class);
        groupStoreConfig.setName(SIMPLE_GROUP_STORE);
        return groupStoreConfig;
    }

    @Nonnull
    private InMemoryUserStoreConfig createOpenPasswordUserStoreConfig(IConfigurator<AuthConfig> configurator) {
        // The open credential carries no settings, so the store differs from the digest variant
        // only in its credential bean.
        final InMemoryUserStoreConfig userStoreConfig = configurator.createJavaBean(InMemoryUserStoreConfig.class);
        OpenPasswordConfig credentials = configurator.createJavaBean(OpenPasswordConfig.class);
        userStoreConfig.setName(SIMPLE_USER_STORE);
        userStoreConfig.setCredentialConfig(credentials);
        return userStoreConfig;
    }

    @Nonnull
    private InMemoryUserStoreConfig createDigestPasswordUserStoreConfig(IConfigurator<AuthConfig> configurator) {
        final InMemoryUserStoreConfig userStoreConfig = configurator.createJavaBean(InMemoryUserStoreConfig.class);
        DigestPasswordConfig credentials = configurator.createJavaBean(DigestPasswordConfig.class);
        // Must equal DIGEST_ALGORITHM for hasDigestUserStore to accept the store on a later check.
        credentials.setAlgorithm(DIGEST_ALGORITHM);
        userStoreConfig.setName(SIMPLE_USER_STORE);
        userStoreConfig.setCredentialConfig(credentials);
        return userStoreConfig;
    }
}
