package ads;

/**
 * The result of an ad request.
 */
public interface AdResult {
}
