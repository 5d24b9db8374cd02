package oracle.eclipse.tools.oer.api;

import java.util.List;

/**
 * Describes one kind of categorization and where it may be assigned. Only the root categorizations
 * are returned here; deeper levels come from each node's children.
 */
public interface CategorizationType extends Identifiable
{
  /**
   * Returns the plural form of the categorization.
   * 
   * @return The plural form.
   */

  String getDisplayPlural();

  /**
   * Returns the root categorizations for this type of categorization.
   * 
   * @return A list of categorization objects.
   * 
   * @throws RepositoryException
   *           Indicates an error during a repository operation.
   */

  List<Categorization> getCategorizations() throws RepositoryException;

  /**
   * Indicates whether or not an entry can be assigned two or more values
   * represented by this categorization.
   * 
   * @return The flag.
   */

  boolean isExclusiveAssign();

  /**
   * Indicates whether or not this categorization can be assigned to an
   * artifact.
   * 
   * @return The flag.
   */

  boolean isAssetAssignable();

  /**
   * Indicates whether or not this categorization can be assigned to a
   * project.
   * 
   * @return The flag.
   */

  boolean isProjectAssignable();
}
