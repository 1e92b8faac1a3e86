/*
 * Declares an abstract, memberless base class typed by an input and an output.
 */
package cz.gartelix.core.bDomain

abstract class BaseInputOutputUseCase<Input, Output>
