/*
 * Carries a show/hide flag for a loading dialog. The type, message and request code are fixed per
 * instance, so equals and hashCode, which compare all four fields, treat any two instances with
 * the same isShow as equal.
 */
package app.loading

/**
 * LoadingDialog配置动态化传参
 * isShow : 显示loading
 * requestCode : 请求码
 */
class LoadingDialogEntity(isShow: Boolean) {
    val loadingType: Int = 1

    val loadingMessage: String = ""

    val isShow: Boolean = isShow

    val requestCode: String = "mmp"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingDialogEntity) return false
        if (loadingType != other.loadingType) return false
        if (loadingMessage != other.loadingMessage) return false
        if (isShow != other.isShow) return false
        if (requestCode != other.requestCode) return false

        return true
    }

    /**
     * Only isShow varies between instances, so hashCode yields one of two values.
     */
    override fun hashCode(): Int {
        var result = loadingType
        result = 31 * result + loadingMessage.hashCode()
        result = 31 * result + isShow.hashCode()
        result = 31 * result + requestCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadingDialogEntity(loadingType=$loadingType, loadingMessage=$loadingMessage, isShow=$isShow, requestCode=$requestCode)"
    }


}
