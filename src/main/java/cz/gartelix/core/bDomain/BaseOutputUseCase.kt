/*
 * Declares an abstract, memberless base class typed only by an output.
 */
package cz.gartelix.core.bDomain

abstract class BaseOutputUseCase<Output>
