package res;

/**
 * Class chứa reference id của file trong res
 */


public final class ResIds {
	/**
	 * Must match the generated resource id of the icon, so it changes whenever resources are
	 * rebuilt.
	 */
	public final static int iconId=2131165518;
}
