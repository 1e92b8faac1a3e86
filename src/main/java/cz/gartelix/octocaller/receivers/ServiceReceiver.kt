/*
 * Passes OctoCallInformationService's class to BaseServiceReceiver and adds no behaviour of its
 * own.
 */
package cz.gartelix.octocaller.receivers

import cz.gartelix.core.aPresentation.receivers.BaseServiceReceiver
import cz.gartelix.octocaller.services.OctoCallInformationService

class ServiceReceiver : BaseServiceReceiver(OctoCallInformationService::class.java)
