package oracle.eclipse.tools.oer.api;

/**
 * Shared naming for repository entities. The ID has the untyped Object type, and only the
 * description is documented as possibly null.
 */
public interface Identifiable
{
  /**
   * Returns the unique identifier of the ALER entity referenced by this
   * identifiable.
   * 
   * @return The unique identifier.
   */

  Object getID();

  /**
   * Returns the name.
   * 
   * @return The name.
   */

  String getName();

  /**
   * Returns the description of the ALER entity.
   * 
   * @return The description (may be {@code null}.)
   */

  String getDescription();

  /**
   * Returns the display name.
   * 
   * @return The display name.
   */

  String getDisplayName();
}
