package registry;

/**
 * An entry of a registry that an ad result belongs to.
 */
public interface RegistryEntry {
}
