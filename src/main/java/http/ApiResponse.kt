package http

typealias ApiResponse<T> = retrofit2.Response<T>
