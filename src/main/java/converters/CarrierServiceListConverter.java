package converters;

import com.soltator.databasemanager.othermodels.CarrierService;

import java.util.List;

/**
 * Converter for CarrierService.
 */
public final class CarrierServiceListConverter extends JsonConverter<List<CarrierService>> {
}
