package com.melnoza.core_common.extension
