/*
 * Builds a Rating from a RatingModel; stars and isDefault must be non-null, while question and
 * date pass through.
 */
package mapper

import dk.taltaren.sdk.api.v3.models.RatingModel
import dk.taltaren.sdk.models.Rating

object RatingMapper {
    fun map(ratingModel: RatingModel): Rating {
        return Rating(ratingModel.ratingStars!!, ratingModel.ratingQuestion, ratingModel.ratingDate, ratingModel.isDefault!!)
    }
}
